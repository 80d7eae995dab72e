package context;

import app.context.AppContextHolder;

/**
 * The device helpers' name for AppContextHolder: same holder, same Application.
 */
public class ContextHolder extends AppContextHolder {
}
