package com.altatix.mathparser;

/**
 * Function which computes
 * the modulus (remainder) of the first parameter divided by the second parameter.
 */
class ModFunc extends TwoParamFunc
{

    // Constructor.
	
    public ModFunc()
    {
        super();
    }
    
    /**
	 * Runs function and returns function value.
     */
    public double run(IParameter[] parameters)
    {
    	// Both operands are floored and cast to int, so the sign follows the dividend: -7 mod 3 is
    	// -1. A divisor floored to 0 throws ArithmeticException, and values beyond the int range
    	// saturate in the cast.
    	return (int)Math.floor(parameters[0].getValue())%(int)Math.floor(parameters[1].getValue());
    }
    
}
