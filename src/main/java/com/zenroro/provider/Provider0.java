package com.zenroro.provider;

import provider.BaseProvider;

public class Provider0 extends BaseProvider {
}
