package com.module.qnli.big.event;

/**
 * Posted when the big-file scan starts.
 */
public class ScanFileEvent {
}
