package com.module.qnli.finish.event;

/**
 * Posted by a feature just before it opens the finish page.
 */
public final class FinishCleanFinishActivityEvent {
}
