/*
 * Lists the four number bases, each with a fixed integer id used to store and look up the base.
 */
package com.prilerel.apps.ChampCalc.Math.BigNBase;

public enum BaseTypes {
    DEC(0), HEX(1), BIN(2), OCT(3);
    private final int type;
    BaseTypes(int type) { this.type = type; }
    public int getValue() { return type; }
    static BaseTypes fromValue(int type){
        for(int i = 0 ; i < values().length; i++){
            if(values()[i].type == type) return values()[i];
        }
        return null;
    }    
    /**
     * Linear search by id that returns null for an unknown id, like fromValue.
     */
    public static BaseTypes fromId(int id){
    	for(BaseTypes bs : values()){
    		if(bs.getValue() == id) return bs;
    	}
    	return null;
    }
}
