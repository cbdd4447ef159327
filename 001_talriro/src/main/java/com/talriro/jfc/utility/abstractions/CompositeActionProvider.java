package com.talriro.jfc.utility.abstractions;

import java.util.ArrayList;
import java.util.List;

/**
 * The purpose of this class is to consolidate actions coming from different
 * action providers
 */
public final class CompositeActionProvider extends AbstractActionProvider {

  /*
   * The action providers to consolidate actions from
   */
  private List<IActionProvider> actionProviders;

  /**
   * Create an action provider which provides all the actions of the specified
   * {@code theActionProviders}.
   * 
   * @param theActionProviders
   *          all the providers of actions needed
   */
  public CompositeActionProvider(List<IActionProvider> theActionProviders) {
    // The list is kept by reference, not copied, so later changes to the caller's list change what
    // this provider returns.
    actionProviders = theActionProviders;
  }

  /**
   * Returns all the actions associated with this action provider.
   * 
   * @return the actions associated with this action provider
   */
  @Override
  public List<IAction> getActions() {
    // A fresh list is built on each call in provider order, so duplicates across providers are
    // kept and the first one wins in getAction.
    List<IAction> allActions = new ArrayList<IAction>();
    for (IActionProvider ap : actionProviders)
      if (ap != null)
        allActions.addAll(ap.getActions());
    return allActions;
  }

  /**
   * Disposes of the resources allocated by the action provider. After this the
   * actions provided by this action provider will not be accessible anymore.
   */
  @Override
  public void dispose() {
    if (actionProviders != null)
      for (IActionProvider ap : actionProviders)
        if (ap != null) {
          ap.dispose();
          // This clears the loop variable only; the list still holds the disposed providers.
          ap = null;
        }
  }

}
