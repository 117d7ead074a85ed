package com.altatix.mathparser;

/**
 * The factory class for use in obtaining concrete instances of the IMathParser object.
 */
public abstract class MathParserFactory {

    /**
     * Create a new IMathParser object.
     * @return new math parser object.
     */
	public static IMathParser create()
	{
		// Every call returns a fresh parser that shares no state with earlier ones.
		return new MathParserImpl();
	}

}
