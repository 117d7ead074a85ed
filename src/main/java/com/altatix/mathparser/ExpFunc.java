package com.altatix.mathparser;

/**
 * Function which computes E
 * raised into the power of the provided parameter.
 * @see java.lang.Math#exp(double)
 */
class ExpFunc extends OneParamFunc
{

    // Constructor.
	
    public ExpFunc()
    {
        super();
    }
    
    /**
	 * Runs function and returns function value.
     */
    public double run(IParameter[] parameters)
    {
        // Math.exp overflows to positive infinity for large inputs and underflows to 0 for large
        // negative ones.
        return Math.exp(parameters[0].getValue());
    }
    
}
