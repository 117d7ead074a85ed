package com.altatix.mathparser;

/**
 * Function which returns parameter.
 */
class IdentityFunc extends OneParamFunc
{

    // Constructor.
	
    public IdentityFunc()
    {
        super();
    }
    
    /**
	 * Runs function and returns function value.
     */
    public double run(IParameter[] parameters)
    {
        // Passes the value through unchanged.
        return parameters[0].getValue();
    }
    
}
