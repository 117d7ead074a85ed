package com.altatix.mathparser;

/**
 * Function which returns 1
 * if either parameter is greater than zero and returns 0 otherwise.
 */
class OrFunc extends TwoParamFunc
{

    public OrFunc()
    {
        super();
    }
    
    /**
	 * Runs function and returns function value.
     */
    public double run(IParameter[] parameters)
    {
    	// Only values strictly above zero count as true, so -1 counts as false. The second operand
    	// is not evaluated when the first is true.
    	return parameters[0].getValue()>0 || parameters[1].getValue()>0? 1 : 0;
    }
    
}
