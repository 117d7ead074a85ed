package com.altatix.mathparser;

/**
 * Function which computes the
 * cotangent of the provided parameter.
 */
class CotFunc extends OneParamFunc
{

    // Constructor.
	
    public CotFunc()
    {
        super();
    }
    
    /**
	 * Runs function and returns function value.
     */
    public double run(IParameter[] parameters)
    {
    	// Reciprocal of tan; at 0 it gives infinity instead of throwing.
    	return 1.0/Math.tan(parameters[0].getValue());
    }
    
}
