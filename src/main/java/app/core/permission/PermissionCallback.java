package app.core.permission;

import app.core.util.function.Consumer;

/**
 * Receives the "listen_on_request_permissions_result" intent of its request.
 */
public interface PermissionCallback extends Consumer {
}
