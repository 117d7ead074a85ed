package com.altatix.mathparser;

/**
 * Function which
 * is equality (==) relational function
 * which returns 1 if the first parameter is equal to the second
 * and returns 0 if the first parameter is not equal to the second.
 */
class EqualFunc extends TwoParamFunc
{

    // Constructor.
	
    public EqualFunc()
    {
        super();
    }
    
    /**
	 * Runs function and returns function value.
     */
    public double run(IParameter[] parameters)
    {
        // Exact double comparison, so 0.1+0.2 does not equal 0.3 here; NaN never equals anything,
        // giving 0.
        return parameters[0].getValue() == parameters[1].getValue() ? 1 : 0;
    }
    
}
