package com.altatix.mathparser;

/**
 * Function which adds the two parameters.
 */
class AddFunc extends TwoParamFunc
{

    // Constructor.
	
    public AddFunc()
    {
        super();
    }
    
    /**
	 * Runs function and returns function value.
     */
    public double run(IParameter[] parameters)
    {
        // Plain double addition; NaN in either parameter propagates to the result.
        return parameters[0].getValue() + parameters[1].getValue();
    }
    
}
