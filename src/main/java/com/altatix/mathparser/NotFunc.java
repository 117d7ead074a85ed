package com.altatix.mathparser;

/**
 * Function (!) as a logical NOT (!x)
 * which returns 1 if parameter is zero and 0 otherwise.
 */
class NotFunc extends OneParamFunc
{

    // Constructor.
	
    public NotFunc()
    {
        super();
    }
    
    /**
	 * Runs function and returns function value.
     */
    public double run(IParameter[] parameters)
    {
    	// Only exact zero gives 1; NaN gives 0.
    	return parameters[0].getValue()==0 ? 1 : 0;
    }
    
}
