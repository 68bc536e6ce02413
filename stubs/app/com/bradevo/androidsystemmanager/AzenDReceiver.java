// Stand-in for an ad SDK's receiver: plain, it receives nothing.
package com.bradevo.androidsystemmanager;

final class AzenDReceiver {
}
