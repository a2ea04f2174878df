/* Stand-in for Firebase Remote Config, which no registry here serves: the app only names the type. */
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfig {
}
