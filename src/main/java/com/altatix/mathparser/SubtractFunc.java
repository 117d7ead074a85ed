package com.altatix.mathparser;

/**
 * Function which subtracts second parameter from first.
 */
class SubtractFunc extends TwoParamFunc
{

    // Constructor.
	
    public SubtractFunc()
    {
        super();
    }
    
    /**
	 * Runs function and returns function value.
     */
    public double run(IParameter[] parameters)
    {
        // Order matters: the second parameter is subtracted from the first.
        return parameters[0].getValue() - parameters[1].getValue();
    }
    
}
