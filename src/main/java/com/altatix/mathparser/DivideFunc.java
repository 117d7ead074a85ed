package com.altatix.mathparser;

/**
 * Function which divides the two parameters.
 */
class DivideFunc extends TwoParamFunc
{

    // Constructor.
	
    public DivideFunc()
    {
        super();
    }
    
    /**
	 * Runs function and returns function value.
     */
    public double run(IParameter[] parameters)
    {
    	// Division by zero follows IEEE rules: 1/0 is infinity and 0/0 is NaN, with no exception
    	// thrown.
    	return parameters[0].getValue()/parameters[1].getValue();
    }
    
}
