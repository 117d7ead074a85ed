package com.altatix.mathparser;

/**
 * Function which invokes negation
 * changing the sign of the parameter passed in.
 */
class NegateFunc extends OneParamFunc
{

    // Constructor.
	
    public NegateFunc()
    {
        super();
    }
    
    /**
	 * Runs function and returns function value.
     */
    public double run(IParameter[] parameters)
    {
    	// Negating 0.0 gives -0.0.
    	return -parameters[0].getValue();
    }
    
}
