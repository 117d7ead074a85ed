package com.altatix.mathparser;

/**
 * Function which squares its parameter.
 */
class SquareFunc extends OneParamFunc
{

    // Constructor.
	
    public SquareFunc()
    {
        super();
    }
    
    /**
	 * Runs function and returns function value.
     */
    public double run(IParameter[] parameters)
    {
        double dblVal = parameters[0].getValue();
    	// The parameter is evaluated once and reused rather than evaluated twice.
    	return dblVal * dblVal;
    }
    
}
