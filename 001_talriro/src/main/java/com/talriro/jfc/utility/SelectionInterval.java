package com.talriro.jfc.utility;

import java.io.Serializable;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Class representing selection time interval with extensions:
 * <ul>
 * <li>unlimited value of <code>from</code> parameter (in this case it simply equals zero).</li>
 * <li><code>NOW</code> value of <code>to</code> parameter (in this case it simply equals number of seconds
 * since January 1, 1970, 00:00:00 GMT (Gregorian).</li>
 * </ul>
 */
public class SelectionInterval implements Serializable, Cloneable
{
    /**
     * Fixed so serialized instances stay compatible.
     */
    static final long serialVersionUID = 6624961308461365699L;
    // Absolute limit of number of samples
    public static final int DEFAULT_NUMBER_OF_SAMPLES = 500;
    
    /**
     * Initial count restriction; getLimit returns it when restricted by samples.
     */
    public static final int DEFAULT_USER_WISH = 20;
    
    /**
     * Start time
     */
    private int    from;
    /**
     * End time 
     */
    private int    to;
    private int    userWish = DEFAULT_USER_WISH;
    /**
     * True if unlimited is checked
     */
    private boolean unlimited;
    /**
     * True if now is checked
     */
    private boolean now;
    /**
     * True if user wants to restrict
     */
    private boolean restricted;
    /**
     * True if user wants to restrict by days, else false for samples
     */
    private boolean restrictedToDays;
    
    /**
     * Must be at least zero; zero is allowed by setLimitSamples.
     */
    protected int limitSamples = DEFAULT_NUMBER_OF_SAMPLES;
    
    
    /**
     * When set, match accepts only null and toString shows the localized null label.
     */
    protected boolean acceptOnlyNull = false;
    
    
    
    /**
     * Creates selection interval - one of the ctors
     * 
     * @param start - start time
     * @param end - end time
     * @param theLimitSamples - limit of samples
     * @param isNow - now is checked
     * @param isUnlimited - unlimited is checked
     * @param isRestrictTo - user wants to restrict
     * @param isRestrictedToDays - user wants to restrict to days (or samples)
     */
    public SelectionInterval( int start, int end, int theLimitSamples, boolean isNow, boolean isUnlimited,
    		boolean isRestrictTo, boolean isRestrictedToDays )
    {
    	// Each of the three setters called here also sets restricted to true, so the flag values
    	// below overwrite that.
    	this( start, end, theLimitSamples );
        
        now               = isNow;
        unlimited         = isUnlimited;
        restricted        = isRestrictTo;
        restrictedToDays  = isRestrictedToDays;
    }
    
    /**
     * Creates new selection interval - one of the ctors
     * 
     * @param start - start time
     * @param end - end time (zero means now)
     * @param theLimitSamples - limit of samples
     */
    public SelectionInterval( int start, int end, int theLimitSamples )
    {
    	setStart( start );
        setEnd  ( end );
    	setLimitSamples( theLimitSamples );
    }
    
    /**
     * Creates time selection interval on a basis of two <code>Date</code> objects
     * 
     * @param fromDate - start
     * @param toDate - end
     * @param theLimitSamples - limit samples
     */
    public SelectionInterval( Date fromDate, Date toDate, int theLimitSamples )
    {
    	// Times are kept as whole seconds in an int; a null start means 0 and a null end means the
    	// current time.
    	from = (int) ( fromDate == null ? 0L : fromDate.getTime() / 1000L );
    	to   = (int) ( toDate   == null ? (int) ( System.currentTimeMillis() / 1000L ) : toDate.getTime() / 1000L );
    	setLimitSamples( theLimitSamples );
    }
    
    /**
     * Default ctor
     */
    public SelectionInterval()
    {
        this( 0, (int) ( System.currentTimeMillis() / 1000L ), DEFAULT_NUMBER_OF_SAMPLES, true, true, false, false );
    }
    
    /**
     * Creates new selection interval
     * @param theLimitSamples
     */
    public SelectionInterval( int theLimitSamples )
    {
        this( 0, (int) ( System.currentTimeMillis() / 1000L ), theLimitSamples, true, true, false, false );
    }
    
    
    /**
     * Restricted to samples returns userWish; restricted to days or not restricted returns
     * limitSamples.
     */
    public int getLimit()
    {
    	if ( restricted )
    	{
    		if ( restrictedToDays )
    		{
    			return limitSamples;
    		}
    		else
    		{
    			return userWish;
    		}
    	}
    	else
    		return limitSamples;    		
    }
    
	public void setLimitSamples( int limit )
	{
		if ( limit < 0 )
			throw new IllegalArgumentException( "Expected limit greater than zero." );
		
		limitSamples = limit;
		// Any call turns restriction on, including from the constructors.
		restricted = true;
	}
    
    public void setStart( int start )
    {     
        if ( start < 0 )
        	throw new IllegalArgumentException( "Expected start greater than zero." );
                
        from = start;
    }
    
    public int getStart()
    {
        return from;
    }
    
    public void setEnd( int end )
    {
    	if ( end < 0 )
    		throw new IllegalArgumentException( "Expected to greater than zero." );
    	
        // An end of 0 is replaced by the current time in seconds at the moment of the call.
        to = end == 0 ? (int) ( System.currentTimeMillis() / 1000L ) : end;
    }
    
    public int getEnd()
    {
        return to;
    }

	public int getUserWish() 
	{
		return userWish;
	}

	public void setUserWish( int value ) 
	{
		userWish = value;
	}

	public void setNow( boolean value ) 
	{
		now = value;
	}    
    
    public boolean isNow()
    {
        return now;
    }

    public void setUnlimited( boolean value )
	{
		unlimited = value;
	}    
    
    public boolean isUnlimited()
    {
        return unlimited;
    }

	public void setRestricted( boolean value )
	{
		restricted = value;
	}    

    public boolean isRestricted()
    {
        return restricted;
    }
    
	public void setRestrictedToDays( boolean value )
	{
		restrictedToDays = value;
	}    
	
    public boolean isRestrictedToDays()
    {
        return restrictedToDays;
    }
    
    public int getLimitSamples()
    {
        return limitSamples;
    }
    
    /**
     * With unlimited set, the stored start is ignored and 0 is used.
     */
    public int getProcessedStart()
    {
        if (unlimited) return 0;
        return from;
    }
    
    public int getProcessedEnd()
    {
        // With now set, the end is taken from the clock on every call, so the same interval
        // matches later times as time passes.
        if (now) return (int) ( System.currentTimeMillis() / 1000L );
        return to;
    }
    
    /**
     * Accepts Calendar or Date, compared at second precision against the inclusive range; any
     * other type, including null, gives false unless acceptOnlyNull is set.
     */
    public boolean match( Object o )
    {
        int time = 0;
        
        if ( acceptOnlyNull)
        {
            return o == null; 
        }
        else if ( o instanceof Calendar )
        {
            time = (int) ( ( (Calendar) o ).getTime().getTime() / 1000L );
        }
        else if ( o instanceof Date )
        {
            time = (int) ( ( (Date) o ).getTime() / 1000L );
        }
        else
        {
            return false;
        }
        
        int start = getProcessedStart();
        int end   = getProcessedEnd();
        
        if ( time >= start && time <= end )
            return true;
        
        return false;
    }
    
    public String toString()
    {
        if (acceptOnlyNull)
        {
            return UtilityLocalization.getLocalization().getLabel("null");
        }
        else if ( unlimited && now )
        {
            return "*";
        }
            
        String result = "";
        
        if ( unlimited )
            result = "*";
        else
            result = UtilityLocalization.getLocalization().getLabel("selection.min");
        
        result += " - ";
        
        if ( now )
            result += "*";
        else
            result += UtilityLocalization.getLocalization().getLabel("selection.max");
        
        return result;
    }
    
    public String getToolTipText()
    {
        String result = UtilityLocalization.getLocalization().getLabel("selection.from") + " ";
        
        if ( unlimited )
            result += UtilityLocalization.getLocalization().getLabel("selection.unlimited");
        else
            result += DateFormat.getDateTimeInstance().format( new Date( from * 1000L ) );
                     
        result += "\n" + UtilityLocalization.getLocalization().getLabel("selection.to") + " ";
        
        if ( now )
            result += UtilityLocalization.getLocalization().getLabel("selection.now");
        else
            result += DateFormat.getDateTimeInstance().format( new Date( to * 1000L ) );
        
        return result;
    }
    
    /**
     * Compares start, end, acceptOnlyNull, unlimited and now only; limits and restriction flags
     * are not part of equality.
     */
    public boolean equals( Object o )
    {
        if ( !( o instanceof SelectionInterval ) )
        	return false;
        
        SelectionInterval s = (SelectionInterval) o;
        if ( s.getStart() != getStart() )
            return false;
        
        if ( s.getEnd() != getEnd() )
            return false;
        
        if ( s.acceptOnlyNull != acceptOnlyNull)
            return false;             
        
        if ( s.isUnlimited() != isUnlimited() )
            return false;
        
        if ( s.isNow() != isNow() )
            return false;
        
        return true;     
    }
    
    public int hashCode()
    {
    	// A constant hash is consistent with equals but puts every instance in the same hash
    	// bucket.
    	return 0;
    }
    
    public Object clone()
    {
    	SelectionInterval copy = null;
    	try 
        {
	    	// super.clone already copies every field; the assignments below repeat that for the
	    	// listed fields.
	    	copy = (SelectionInterval) super.clone();
	    	
	    	copy.from             = getStart();
	    	copy.to               = getEnd();
	    	copy.userWish         = userWish;
	    	copy.limitSamples     = limitSamples;
	    	copy.unlimited        = isUnlimited();
	    	copy.now              = isNow();
	    	copy.restricted       = isRestricted();
	    	copy.restrictedToDays = isRestrictedToDays();
        }
        catch( CloneNotSupportedException e ) 
        {
            throw new IllegalStateException( "Unable to clone SelectionInterval object" );
        }
        
        return copy;
    }
    
    public String describe()
    {
        // Example: start 100, end 200, limit 500 gives "100 - 200 ( 500 ) ".
        String s = "" + getStart();
        s += " - " + getEnd();
        s += " ( " + getLimit() + " ) ";

        return s;
    }

    public boolean isAcceptOnlyNull()
    {
        return acceptOnlyNull;
    }

    public void setAcceptOnlyNull( boolean b )
    {
        acceptOnlyNull = b;
    }
    
}
