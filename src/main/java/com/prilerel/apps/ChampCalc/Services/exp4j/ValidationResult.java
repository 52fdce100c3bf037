package com.prilerel.apps.ChampCalc.Services.exp4j;

import java.util.List;

/**
 * Result of Expression.validate: valid when no error was found.
 */
public class ValidationResult {

	private final List<String> errors;

	ValidationResult(List<String> errors) {
		this.errors = errors;
	}

	public boolean isValid() {
		return errors.isEmpty();
	}
}
