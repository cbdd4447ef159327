package com.talriro.jfc.actions;

import java.util.List;
import java.util.Map;
import java.util.Vector;

/** Provides actions and their groups, and updates the action targets when the target changes.
 */
public interface IActions 
{
       /**
        * The element type is chosen by the caller, so a mismatching assignment only fails when
        * elements are read.
        */
       public <T extends IActionDescriptor> List<T> getActions ();
       public Map<IActionGroup, List<TAction>> getGroupActions ();
       public List<TAction> getAllActions ();

       void setTargets (Vector<IActionTarget> target);
       
       /**
        * Called after the targets change so the actions can refresh against them.
        */
       void targetChanged ();
}
