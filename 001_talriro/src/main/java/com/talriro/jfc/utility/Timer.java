package com.talriro.jfc.utility;

/**
 * Simple timer.
 * Uses the current system time to calculate the elapsed time.
 */
public class Timer
{
    protected long startTime = 0;
    protected long lapsedTime = 0;

    /**
     * Start/resume the timer.
     */
    public void start()
    {
        startTime = System.currentTimeMillis();
    }

    /**
     * Pause the timer.
     */
    public void pause()
    {
        // Calling this while not running adds nothing, because startTime is 0.
        if (startTime != 0)
        {
            lapsedTime += System.currentTimeMillis() - startTime;
        }
        startTime = 0;
    }

    /**
     * Stop the timer.
     *
     * @return The elapsed time.
     */
    public long stop()
    {
        if (startTime != 0)
        {
            lapsedTime += System.currentTimeMillis() - startTime;
        }
        startTime = 0;
        // Returns the accumulated time over all start/pause segments, not just the last one.
        return time();
    }

    /**
     * Reset the timer.
     */
    public void reset()
    {
        lapsedTime = 0;
        startTime = 0;
    }

    /**
     * Get the elapsed time.
     *
     * @return The elapsed time.
     */
    public long time()
    {
        return lapsedTime;
    }


    /**
     * Busy-waits for a minimum of <TT>pause</TT> ms, it may be more depending on the overall load.
     *
     * @param pause The pause in ms.
     */
    public void delay(long pause)
    {
        reset();
        start();

        // Uses <=, so the loop waits at least pause+1 ms. It occupies a CPU the whole time, and it
        // erases any previously measured time.
        while ((System.currentTimeMillis() - startTime) <= pause)
        {
        }
        stop();
        reset();
    }
}
