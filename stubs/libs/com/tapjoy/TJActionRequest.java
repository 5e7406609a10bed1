// Stand-in for Tapjoy's action request type, which no registry here serves: the type only.
package com.tapjoy;

public interface TJActionRequest {
}
