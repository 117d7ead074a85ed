package com.altatix.mathparser;

/**
 * Function which computes the
 * square root of a provided parameter.
 * @see java.lang.Math#sqrt(double)
 */
class SqrtFunc extends OneParamFunc
{

    // Constructor.
	
    public SqrtFunc()
    {
        super();
    }
    
    /**
	 * Runs function and returns function value.
     */
    public double run(IParameter[] parameters)
    {
        // Negative inputs give NaN.
        return Math.sqrt(parameters[0].getValue());
    }
    
}
