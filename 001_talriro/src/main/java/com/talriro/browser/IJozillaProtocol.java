package com.talriro.browser;

/**
 * This interface specifies the states and commands of the protocol used
 * between the HelpManager clients and the Jozilla server program.
 */

public interface IJozillaProtocol
{
   /*
    * Jozilla states
    */
   public static final int STATE_WAITING    = 0;                     // WAITING
   public static final int STATE_CONNECTED  = 1;                     // CONNECTED
   public static final int STATE_READY      = 2;                     // READY
   public static final int STATE_ERROR      = 3;                     // ERROR
   /**
    * CONNECTED shifted left by two gives 4, which is the value between READY and TAGRCVD; changing
    * CONNECTED changes it too.
    */
   public static final int STATE_OPENRCVD   = (STATE_CONNECTED << 2);// 4 OPENRCVD
   public static final int STATE_TAGRCVD    = 5;                     // TAGRCVD
   public static final int STATE_CLOSERCVD  = 6;                     // CLOSERECVD
   public static final int STATE_EXITRCVD   = 7;                     // EXITRECVD

   public static final String COMMAND_OPEN      = "OPEN"; //$NON-NLS-1$
   public static final String COMMAND_OPEN_URL  = "OPEN_URL"; //$NON-NLS-1$
   public static final String COMMAND_CLOSE     = "CLOSE"; //$NON-NLS-1$
   /**
    * The client sends EXIT when closing, and it also treats an EXIT line from the server as
    * refusal.
    */
   public static final String COMMAND_EXIT      = "EXIT"; //$NON-NLS-1$

}
