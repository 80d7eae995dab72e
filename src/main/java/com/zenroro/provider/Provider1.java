package com.zenroro.provider;

import provider.BaseProvider;

public class Provider1 extends BaseProvider {
}
