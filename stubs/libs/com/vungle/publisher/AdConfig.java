// Stand-in for Vungle's ad configuration, which no registry here serves: the type only.
package com.vungle.publisher;

public class AdConfig {
}
