// Stand-in for an ad SDK's banner preference: plain, it holds no ad to release.
package com.bradevo.androidsystemmanager;

public class AdPreference {

  public void release() {
  }
}
