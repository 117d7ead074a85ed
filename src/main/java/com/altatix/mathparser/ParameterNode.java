package com.altatix.mathparser;

/**
 * Abstract class for a function parameter, which may be
 * dynamically resolved as a constant, variable or function.
 */
abstract class ParameterNode implements IParameter
{

    // Constructor.
	
    ParameterNode()
    {
        // Subclasses supply the value, match and optimize behaviour for each kind of node.
        super();
    }
    
    /**
	 * Resolves (evaluates)
 * the instance of the parameter to an actual value
 * depending on what the parameter resolves to (constant, variable, nested function)
 * and returns the value.
     */
    public abstract double getValue();

    /**
     * Determines if the given object is attached to the node.
     */
    public abstract boolean matches(Object object);
	
    /**
     * Optimize
     */
    public abstract void optimize();
}
