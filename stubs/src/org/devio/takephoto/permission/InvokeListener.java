/* Stand-in for TakePhoto 4.x (org.devio.takephoto), which no registry serves: asked before each
   TakePhoto call; WAIT holds the call back. */
package org.devio.takephoto.permission;

import org.devio.takephoto.model.InvokeParam;

public interface InvokeListener {
    PermissionManager.TPermissionType invoke(InvokeParam invokeParam);
}
