package com.altatix.mathparser;

/**
 * Function which returns 1
 * if both parameters are greater than zero and returns 0 otherwise.
 */
class AndFunc extends TwoParamFunc
{

    public AndFunc()
    {
        super();
    }
    
    /**
	 * Runs function and returns function value.
     */
    public double run(IParameter[] parameters)
    {
    	// Only values strictly above zero count as true. The second operand is not evaluated when
    	// the first is not positive.
    	return parameters[0].getValue()>0 && parameters[1].getValue()>0? 1 : 0;
    }
    
}
