package com.integralads.avid.library.solsatra.session;

/**
 * Stand-in for the AVID SDK's ad session context (named g there): the partner's name.
 */
public class g
{
	public final String partnerName;

	public g(String partnerName)
	{
		this.partnerName = partnerName;
	}
}
