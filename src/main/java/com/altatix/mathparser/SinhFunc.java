package com.altatix.mathparser;

/**
 * Function which computes the
 * Hyperbolic Sine of the provided parameter.
 */
class SinhFunc extends OneParamFunc
{

    // Constructor.
	
    public SinhFunc()
    {
        super();
    }
    
    /**
	 * Runs function and returns function value.
     */
    public double run(IParameter[] parameters)
    {
    	double value = parameters[0].getValue();
    	
        // Sinh from its definition (e^x - e^-x)/2; for x = 1 this gives about 1.1752, and large
        // |x| overflows to infinity.
        return 0.5 * (Math.exp(value) - Math.exp(-value));
    }
    
}
