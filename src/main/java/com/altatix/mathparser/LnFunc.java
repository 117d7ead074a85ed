package com.altatix.mathparser;

/**
 * Function which computes the natural logarithm of the provided parameter number.
 * @see java.lang.Math#log(double)
 */
class LnFunc extends OneParamFunc
{

    // Constructor.
	
    public LnFunc()
    {
        super();
    }
    
    /**
	 * Runs function and returns function value.
     */
    public double run(IParameter[] parameters)
    {
    	// Zero gives negative infinity and negatives give NaN.
    	return Math.log(parameters[0].getValue());
    }
    
}
