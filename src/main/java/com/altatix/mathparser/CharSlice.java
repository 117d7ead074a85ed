/*
 * Presents a range of a shared char array as a CharSequence, so the parser can cut, trim and
 * search parts of an expression without copying characters. Sub-slices and trims only change
 * offset and length over the same array. The String form and its hash are built on first use and
 * then cached, so later hash-table lookups reuse them.
 */
package com.altatix.mathparser;

/**
 * A non-copy slice of a char array to assist in expression evaluation.
 * Also caches hashCodes to improve performance of retrieving
 * corresponding entries in hash tables.
 */
final class CharSlice implements CharSequence
{
	private final int offset;
	private final int length;
	private final char[] chars;
	
	/**
	 * Filled from toString().hashCode(), so a slice hashes the same as a String with the same
	 * characters.
	 */
	private Integer cachedHash;
	private String string;
	
	public CharSlice(final char[] chars, final int offset, final int length)
	{
		this.chars = chars;
		this.offset = offset;
		this.length = length;
	}

	public int length()
	{
		return this.length;
	}

	public char charAt(final int index)
	{
		return this.chars[this.offset + index];
	}

	public CharSequence subSequence(final int start, final int end)
	{
		return new CharSlice(this.chars, this.offset + start, end-start);
	}
	
	public CharSlice slice(final int start, final int end)
	{
		// Same as subSequence but typed as CharSlice; end is exclusive, e.g. slice(1, 4) of a
		// slice at offset 2 gives offset 3, length 3.
		return new CharSlice(this.chars, this.offset + start, end-start);
	}
	
	public int indexOf(final char ch)
	{
		final int end = this.offset + this.length;
		for (int i = this.offset; i < end; i++)
		{
			final char c = this.chars[i];
			// The result is relative to the slice start: in a slice holding "f(x)", '(' gives 1,
			// not its array index.
			if (c == ch)
				return i - this.offset;
		}

		return -1;
	}

	public CharSlice trimLeft()
	{
		// Only ' ' counts as blank; a slice not starting with a space is returned as is.
		if (this.chars[this.offset] != ' ')
            return this;

        int i = this.offset;
        for (; i < this.offset + this.length; i++)
        {
            final char ch = this.chars[i];
            if (ch != ' ')
                break;
        }

        // If every char is a space, i stops at offset + length and the result has length 0.
        return new CharSlice(this.chars, i, this.length - (i - this.offset));
	}

	public CharSlice trimRight()
	{
		if (this.chars[this.offset + this.length-1] != ' ')
            return this;

        int i = this.offset + this.length-1;
        for (; i >= this.offset; i--)
        {
            final char ch = this.chars[i];
            if (ch != ' ')
                break;
        }

        // If every char is a space, i ends at offset - 1, giving length 0.
        return new CharSlice(this.chars, this.offset, (i - this.offset)+1);
	}
	
	public CharSlice trim()
	{
		return trimLeft().trimRight();
	}

	@Override
	public int hashCode()
	{
		if (this.cachedHash == null)
		{
			this.cachedHash = toString().hashCode();
		}
		
		return this.cachedHash;
	}

	@Override
	public boolean equals(final Object obj)
	{
		if (this == obj)
            return true;

        if (obj == null)
            return false;

        // Compares against a String directly, so no String is built for this slice.
        if (obj instanceof String)
        {
        	final String string = (String)obj;
        	if (string.length() != this.length)
        		return false;
        	
			for (int i = this.offset, end =this.offset + this.length; i<end; i++)
			{
				final char c = this.chars[i];
				final char c2 = string.charAt(i-offset);
				if (c != c2)
					return false;
			}
        }
        else if (!(obj instanceof CharSlice))
			return false;
		else
		{
			final CharSlice other = (CharSlice)obj;
			if (other.length != this.length)
				return false;

			for (int i = this.offset, end =this.offset + this.length; i<end; i++)
			{
				final char c = this.chars[i];
				final char c2 = other.chars[other.offset + (i - this.offset)];
				if (c != c2)
					return false;
			}
		}
		
		return true;
	}

	@Override
	public String toString()
	{
		if (this.string == null)
		{
			this.string = new String(this.chars, this.offset, this.length);
		}
		
		return this.string;
	}
	
}
