package com.altatix.mathparser;

/**
 * Function which computes the
 * hyperbolic cosine of the provided parameter.
 */
class CoshFunc extends OneParamFunc
{

    // Constructor.
	
    public CoshFunc()
    {
        super();
    }
    
    /**
	 * Runs function and returns function value.
     */
    public double run(IParameter[] parameters)
    {
    	double value = parameters[0].getValue();
        // Cosh from its definition (e^x + e^-x)/2, which is always at least 1 for finite x.
        return 0.5 * (Math.exp(value) + Math.exp(-value));
    }
    
}
