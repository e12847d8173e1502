/*
 * Holds an immutable major.minor.patch triple with no negative parts, shared constants for known
 * releases, text parsing and ordering checks. parse splits on dots and builds through the
 * validating constructor. When the text is empty or does not have exactly three parts, it falls
 * back to V3_0_0 instead of failing. isAtLeast does the field-by-field comparison that isOlderThan
 * negates. equals and hashCode both use all three fields, so equal versions hash alike.
 */
package com.solsalor.shared;

import com.solsalor.util.StringUtil;

/**
 * Represents the version of an application, library or anything with versions.
 */
public class Version 
{
	public static final Version V3_0_0 = new Version(3, 0, 0);
	public static final Version V3_1_0 = new Version(3, 1, 0);
	public static final Version V3_2_0 = new Version(3, 2, 0);
	public static final Version V3_2_1 = new Version(3, 2, 1);
	public static final Version V3_3_0 = new Version(3, 3, 0);
	public static final Version V3_3_1 = new Version(3, 3, 1);
	public static final Version V3_3_2 = new Version(3, 3, 2);
	public static final Version V3_3_3 = new Version(3, 3, 3);
	public static final Version V3_3_4 = new Version(3, 3, 4);
	public static final Version V3_3_5 = new Version(3, 3, 5);
	public static final Version V3_3_6 = new Version(3, 3, 6);
	public static final Version V3_3_7 = new Version(3, 3, 7);
	public static final Version V3_4_0 = new Version(3, 4, 0);
	public static final Version V3_4_1 = new Version(3, 4, 1);
	public static final Version V3_4_2 = new Version(3, 4, 2);
	public static final Version V3_4_3 = new Version(3, 4, 3);
	public static final Version V3_4_4 = new Version(3, 4, 4);
	public static final Version V3_4_5 = new Version(3, 4, 5);
	public static final Version V3_4_6 = new Version(3, 4, 6);
	public static final Version V3_4_7 = new Version(3, 4, 7);
	public static final Version V3_4_8 = new Version(3, 4, 8);
	public static final Version V3_4_9 = new Version(3, 4, 9);
	public static final Version V3_4_10 = new Version(3, 4, 10);
	public static final Version V3_4_11 = new Version(3, 4, 11);
	public static final Version V3_4_12 = new Version(3, 4, 12);
	public static final Version V3_4_13 = new Version(3, 4, 13);
	public static final Version V3_4_14 = new Version(3, 4, 14);
	public static final Version V3_4_15 = new Version(3, 4, 15);
	public static final Version V3_4_16 = new Version(3, 4, 16);
	public static final Version V3_4_17 = new Version(3, 4, 17);
	public static final Version V3_4_18 = new Version(3, 4, 18);
	public static final Version V3_4_19 = new Version(3, 4, 19);
	public static final Version V3_4_20 = new Version(3, 4, 20);
	public static final Version V3_4_21 = new Version(3, 4, 21);

	public static final Version V3_4_22 = new Version(3, 4, 22);
	public static final Version V3_4_23 = new Version(3, 4, 23);
	public static final Version V3_4_24 = new Version(3, 4, 24);
	public static final Version V3_4_25 = new Version(3, 4, 25);
	public static final Version V3_4_26 = new Version(3, 4, 26);
	public static final Version V3_4_27 = new Version(3, 4, 27);
	public static final Version V3_4_28 = new Version(3, 4, 28);
	public static final Version V3_4_29 = new Version(3, 4, 29);
	public static final Version V3_4_30 = new Version(3, 4, 30);
	public static final Version V3_4_31 = new Version(3, 4, 31);
	public static final Version V3_4_32 = new Version(3, 4, 32);

	public static final Version V3_4_73 = new Version(3, 4, 73);
	public static final Version V3_4_74 = new Version(3, 4, 74);
	public static final Version V3_4_75 = new Version(3, 4, 75);
	public static final Version V3_4_76 = new Version(3, 4, 76);
	public static final Version V3_4_77 = new Version(3, 4, 77);
	public static final Version V3_4_78 = new Version(3, 4, 78);
	public static final Version V3_4_79 = new Version(3, 4, 79);
	public static final Version V3_4_80 = new Version(3, 4, 80);
	public static final Version V3_4_81 = new Version(3, 4, 81);
	public static final Version V3_4_82 = new Version(3, 4, 82);
	public static final Version V3_4_83 = new Version(3, 4, 83);
	public static final Version V3_4_84 = new Version(3, 4, 84);
	public static final Version V3_4_85 = new Version(3, 4, 85);
	public static final Version V3_4_86 = new Version(3, 4, 86);
	public static final Version V3_4_87 = new Version(3, 4, 87);
	public static final Version V3_4_88 = new Version(3, 4, 88);
	public static final Version V3_4_89 = new Version(3, 4, 89);
	public static final Version V3_4_90 = new Version(3, 4, 90);


	/**
	 * An alias for the same object as V3_4_90, so LATEST == V3_4_90 holds. Moving to a newer
	 * release means adding its constant and pointing this line at it.
	 */
	public static final Version LATEST = V3_4_90;

	/**
	 * Kept as primitives so equals and the comparisons can use ==. The constructor guarantees each
	 * one is zero or more.
	 */
	private final int major;
	private final int minor;
	private final int patch;

	/**
	 * Takes boxed values so that a null part can be rejected. Any null or negative part throws
	 * IllegalArgumentException with no message; for example, new Version(3, -1, 0) fails the inner
	 * check.
	 */
	public Version(Integer major, Integer minor, Integer patch) 
	{
		if (major != null && minor != null && patch != null) 
		{
			if (major.intValue() >= 0 && minor.intValue() >= 0
					&& patch.intValue() >= 0) 
			{
				this.major = major.intValue();
				this.minor = minor.intValue();
				this.patch = patch.intValue();
				return;
			}
			throw new IllegalArgumentException();
		}
		throw new IllegalArgumentException();
	}

	/**
	 * When StringUtil.isNotEmpty rejects the text, or the split does not give exactly three parts,
	 * V3_0_0 is returned instead of an error. For example, "3.4" gives V3_0_0.
	 */
	public static Version parse(String versionStr) 
	{
		if (StringUtil.isNotEmpty(versionStr)) 
		{
			// The dot is escaped because split takes a regex. split drops trailing empty strings,
			// so "3.4." gives two parts and falls back to V3_0_0. "3..4" keeps the empty middle
			// part and fails in Integer.valueOf.
			String[] parts = versionStr.split("\\.");
			if (parts.length == 3) 
			{
				try 
				{
					// Integer.valueOf accepts a sign, so "3.-1.0" parses and is then rejected by
					// the constructor. "3.x.0" throws NumberFormatException, which is rethrown
					// below as IllegalArgumentException so callers handle one exception type.
					return new Version(Integer.valueOf(parts[0]), Integer
							.valueOf(parts[1]), Integer
							.valueOf(parts[2]));
				} 
				catch (NumberFormatException ex) 
				{
					throw new IllegalArgumentException(ex);
				}
			}
		}
		return V3_0_0;
	}

	public int getMajor() 
	{
		return this.major;
	}

	/**
	 * Compares major, then minor, then patch as numbers, and returns true when they are equal. For
	 * example, 3.4.10 isAtLeast 3.4.9 is true because 10 >= 9, where a string comparison would say
	 * otherwise. A null argument throws IllegalArgumentException.
	 */
	public boolean isAtLeast(Version version) 
	{
		if (version != null) 
		{
			return this.major > version.major
					|| (this.major == version.major && this.minor > version.minor)
					|| (this.major == version.major
							&& this.minor == version.minor && this.patch >= version.patch);
		}
		throw new IllegalArgumentException();
	}

	public int getMinor() 
	{
		return this.minor;
	}

	/**
	 * The exact negation of isAtLeast, so it also throws on null. 3.4.9 isOlderThan 3.4.10 is
	 * true.
	 */
	public boolean isOlderThan(Version version) 
	{
		return !isAtLeast(version);
	}

	public int getPatch() 
	{
		return this.patch;
	}

	/**
	 * Gives the form parse accepts, so parse(v.toVersionString()) equals v. toString instead
	 * prefixes the class name, as in "Version: 3.4.90", which parse cannot read back.
	 */
	public String toVersionString() 
	{
		return major + "." + minor + "." + patch;
	}

	@Override
	public boolean equals(Object obj) 
	{
		if (this == obj) 
		{
			return true;
		}
		if (obj == null) 
		{
			return false;
		}
		// Requires an exact class match, so an instance of a subclass never equals a plain Version
		// even when the numbers match.
		if (getClass() != obj.getClass()) 
		{
			return false;
		}
		Version other = (Version) obj;
		if (this.patch != other.patch) 
		{
			return false;
		}
		if (this.major != other.major) 
		{
			return false;
		}
		if (this.minor != other.minor) 
		{
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() 
	{
		// Mixes patch, then major, then minor with a factor of 31. For 3.4.90 this is ((90 + 31) *
		// 31 + 3) * 31 + 4 = 116378.
		return ((((this.patch + 31) * 31) + this.major) * 31) + this.minor;
	}

	@Override
	public String toString() 
	{
		return getClass().getSimpleName() + ": " + toVersionString();
	}

}
