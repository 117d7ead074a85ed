package com.altatix.mathparser;

/**
 * Function which computes
 * the first parameter raised to the power of the second.
 */
class PowFunc extends TwoParamFunc
{

    public PowFunc()
    {
        super();
    }
    
    /**
	 * Runs function and returns function value.
     */
    public double run(IParameter[] parameters)
    {
        // Math.pow handles fractional exponents; a negative base with a non-integer exponent gives
        // NaN.
        return Math.pow(parameters[0].getValue(),parameters[1].getValue());
    }
    
}
