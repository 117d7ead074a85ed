package com.altatix.mathparser;

/**
 * Function which is a
 * parameter (passed to encompassing function)
 * that results in execution of a sub-function,
 * represented as a function node in the expression tree.
 */
class FunctionParam extends ParameterNode
{

    // Constructor.
	
    public FunctionParam(ParameterNode[] c, IFunction f)
    {
        super();
        this.children = c;
        this.function = f;
    }

    /**
     * Nodes underneath the function.
     */
    public ParameterNode[] children;
    
    /**
     * The function to be executed.
     */
    public IFunction function;
    
    /**
	 * Invokes the function and returns result
 * of the function.
     */
    public double getValue()
    {
    	// The children are evaluated lazily by the function through getValue, so a function may
    	// skip some of them.
    	return function.run(children);
    }
    
    /**
     * Returns whether any child matches the object,
     * or whether the object equals the function.
     */
    public boolean matches(Object object)
    {
        // Depth-first: true as soon as any subtree refers to the object.
        for (int i = 0; i < children.length; i++)
        {
            if (children[i].matches(object))
            {
                return true;
            }
        }

        // Checked after the children, so a use of the function itself is also reported.
        return object.equals(function);
    }
    
    public void optimize()
    {
    	// Replace each child node with its optimized form.
        for (int i = 0; i < children.length; i++)
        {
            // Replaces the array slots in place, so the same array is changed for anyone else
            // holding it.
            children[i] = MathParserImpl.optimized(children[i]);
        }
    }
}
