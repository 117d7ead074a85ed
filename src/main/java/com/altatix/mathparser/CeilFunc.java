package com.altatix.mathparser;

/**
 * Function which computes the ceiling of
 * the provided parameter.
 * @see java.lang.Math#ceil(double)
 */
class CeilFunc extends OneParamFunc
{

    // Constructor.
	
    public CeilFunc()
    {
        super();
    }
    
    /**
	 * Runs function and returns function value.
     */
    public double run(IParameter[] parameters)
    {
        // Rounds toward positive infinity: -2.5 becomes -2.
        return Math.ceil(parameters[0].getValue());
    }
    
}
