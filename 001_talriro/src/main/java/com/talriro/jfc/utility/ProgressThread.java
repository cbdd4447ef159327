/*
 * Animates a JProgressBar on its own thread. While the bar is not suspended, the loop raises its
 * value by one about every 200 ms, wrapping to the minimum, and it resets the bar once suspended
 * or stopped. The constructor starts the thread at once, but the bar begins suspended. suspendBar,
 * resumeBar and stopThread change volatile flags under this object's monitor and notify the
 * waiting loop.
 */
package com.talriro.jfc.utility;

import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

class ProgressThread extends Thread
{
  
	private volatile boolean		suspended		= true;
	private volatile boolean		running			= true;
	protected volatile JProgressBar progressBar		= null;
	/**
	 * The thread executing the loop; keepRunning sets it to null when the loop exits, so resumeBar
	 * knows to start another.
	 */
	private Thread					worker			= this;
	
	public ProgressThread( JProgressBar theProgressBar ) throws IllegalArgumentException
	{
	    if ( theProgressBar == null )
	    	throw new IllegalArgumentException( "<theProgressBar> is null" );
	    
	    progressBar = theProgressBar;
	    start();
	}
	
	public void run()
	{
		while ( keepRunning() )
    	{
			try 
			{
				synchronized (this) 
				{
					// A loop rather than one wait, so a notify that leaves the bar suspended sends
					// it back to sleep.
					while ( suspended && running)
						wait();
				}
				
				while ( !suspended && running )
				{
					stepForward();
					synchronized ( this )
					{
						// A timed wait on the monitor, so a notify from suspendBar or stopThread
						// ends the 200 ms pause early.
						wait( 200 );
					}
				}
				
				clearProgressBar();
			}
			catch ( InterruptedException ex ) 
			{ 
				/* Do nothing */
			}
    	}
	}
	
	private synchronized boolean keepRunning()
	{
	    if ( !running )
	        worker = null;
	    return running;
	}
	
	private synchronized void clearProgressBar()
	{
	    SwingUtilities.invokeLater( new Runnable()
	    { 
	        public void run()
	        {
	            progressBar.setValue( progressBar.getMinimum() );
	            Dimension d = progressBar.getSize();
	            progressBar.paintImmediately( new Rectangle( 0, 0, d.width, d.height ) );
	        }
	    } );
	}
	
	public synchronized void stopThread() 
	{
	    running = false;
	    notify();
	}

	public synchronized void suspendBar() 
	{
	    suspended = true;
	    notify();
	}

	public synchronized void resumeBar() 
	{
        suspended = false;
        
        // After stopThread the run loop may have ended; a Thread cannot be started twice, so a
        // new one runs this loop.
        if ( !running )
        {
            running = true;
            if ( worker == null )
            {
                worker = new Thread( this );
                worker.start();
            }
            else
                notify();
        }
        else
        	notify();
	}
	
	public synchronized boolean getSuspended()
	{
		return suspended;
	}
	
	private synchronized void stepForward()
	{
	    int i = progressBar.getValue();
	    i++;
	    // With minimum 0 and maximum 100, value 100 becomes 101, which exceeds the maximum and
	    // wraps to 0.
	    i = ( i > progressBar.getMaximum() ? progressBar.getMinimum() : i );
	    progressBar.setValue( i );
	    final Dimension d = progressBar.getSize();
	    progressBar.paintImmediately( new Rectangle( 0, 0, d.width, d.height ) );
	}
	
}
