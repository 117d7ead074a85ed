package com.altatix.mathparser;

/**
 * Function which computes
 * base 10 logarithm of the provided parameter number.
 * @see java.lang.Math#log(double)
 */
class Log10Func extends OneParamFunc
{

    // Constructors.
	
    public Log10Func()
    {
        super();
    }

    
    /**
	 * Runs function and returns function value.
     */
    public double run(IParameter[] parameters)
    {
    	// Change of base: log(1000)/log(10) is about 3, and may differ from Math.log10 in the last
    	// bit.
    	return Math.log(parameters[0].getValue()) / Math.log(10);
    }
    
}
