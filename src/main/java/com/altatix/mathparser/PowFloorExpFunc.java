package com.altatix.mathparser;

/**
 * Function which
 * computes the first parameter
 * raised to the floor of the second parameter.
 * @see java.lang.Math#pow(double,double)
 * @see java.lang.Math#floor(double)
 */
class PowFloorExpFunc extends TwoParamFunc
{

    public PowFloorExpFunc()
    {
        super();
    }
    
    /**
	 * Runs function and returns function value.
     */
    public double run(IParameter[] parameters)
    {
        // The exponent is floored first, so pow(2, 3.7) becomes 2^3 = 8, and a negative base never
        // gives NaN from a fractional exponent.
        return Math.pow(parameters[0].getValue(),Math.floor(parameters[1].getValue()));
    }
    
}
