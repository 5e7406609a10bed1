// Stand-in for Fabric's Kit type (io.fabric.sdk.android), which no registry here serves: a kit
// handed to Fabric.with.
package io.fabric.sdk.android;

public abstract class Kit {
}
