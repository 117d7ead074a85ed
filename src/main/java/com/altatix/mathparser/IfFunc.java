package com.altatix.mathparser;

/**
 * Function IF(condition, value for true, value for false)
 */
class IfFunc implements IFunction
{
    // Constructor.
	
    public IfFunc()
    {
        super();
    }
    
    /**
	 * Runs function and returns function value.
     */
    public double run(IParameter[] parameters)
    {
        // Any non-zero condition, including NaN and negatives, picks the second parameter. Only
        // the chosen branch is evaluated.
        return parameters[0].getValue()!=0 ? parameters[1].getValue() : parameters[2].getValue();
    }
    
    /**
	 * Returns the number of parameters required by this function.
     */
    public int getNumberOfParams()
    {
        // Fixed at three: the condition, the value for true and the value for false.
        return 3;
    }
}
