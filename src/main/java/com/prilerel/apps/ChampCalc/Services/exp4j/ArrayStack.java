/*
 * Growable LIFO stack of BigComplex values backed by an array, where index marks the top slot, so
 * -1 means empty and size is index plus one.
 */
package com.prilerel.apps.ChampCalc.Services.exp4j;

import com.prilerel.apps.ChampCalc.Math.Core.BigComplex;

import java.util.EmptyStackException;

class ArrayStack
{

	private BigComplex[]	data;
	private int				index;

	ArrayStack()
	{
		this(5);
	}

	ArrayStack(int initialSize)
	{
		if (initialSize <= 0)
		{
			throw new IllegalArgumentException("Invalid stack array size!");
		}
		this.data = new BigComplex[initialSize];
		this.index = -1;
	}

	void push(BigComplex value)
	{
		if (this.index + 1 == this.data.length)
		{
			// Grows by about 20 percent plus one, e.g. length 5 becomes (int)6.0 + 1 = 7, and
			// length 1 still grows to 2.
			final BigComplex[] newData = new BigComplex[(int) (this.data.length * 1.2) + 1];
			System.arraycopy(this.data, 0, newData, 0, this.data.length);
			this.data = newData;
		}
		this.data[++this.index] = value;
	}

	BigComplex peek()
	{
		if (this.index == -1)
		{
			throw new EmptyStackException();
		}
		return this.data[this.index];
	}

	BigComplex pop()
	{
		if (index == -1)
		{
			throw new EmptyStackException();
		}
		return this.data[index--];
	}

	boolean isEmpty()
	{
		return this.index == -1;
	}

	int size()
	{
		return this.index + 1;
	}
}
