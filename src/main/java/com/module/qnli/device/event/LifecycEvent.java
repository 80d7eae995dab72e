package com.module.qnli.device.event;

/**
 * Asks the home device card to read its figures again.
 */
public class LifecycEvent {
}
