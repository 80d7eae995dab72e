package com.zenroro.provider;

import provider.BaseProvider;

public class Provider3 extends BaseProvider {
}
