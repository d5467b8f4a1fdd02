/*
 * Tests StallsServiceImpl's requests end to end against the test server. It logs in, saves a
 * product and reads it back from the product list, and checks that a wrong activation code is
 * refused with its error code. call() turns each callback request into a direct return value by
 * waiting for onSuccess.
 */
package com.zenratra.stalls.seller.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bellatro.client.android.cache.RequestCallback;
import com.bellatro.client.android.cache.RequestCallbackAdapter;
import com.zenratra.stalls.seller.AppTestBase;
import com.zenratra.stalls.seller.adapter.bean.AttributeBean;
import com.zenratra.stalls.seller.adapter.bean.PictureAdapterBean;
import com.zenratra.stalls.seller.adapter.bean.ProductAdapterBean;
import com.zenratra.stalls.seller.adapter.bean.QuantityPriceBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import stub.server.StubServer;

/**
 * The app's requests through StallsServiceImpl against the stand-in server.
 */
public class ServerJobsTest extends AppTestBase {

	/**
	 * Shared between call() and its callback. It is cleared before each request so the previous
	 * reply cannot satisfy the wait.
	 */
	private ApiResponse reply;

	private ApiResponse call(Consumer<RequestCallback<ApiResponse>> request) {
		reply = null;
		// Only onSuccess sets the reply, so a request that ends in onError leaves the await
		// waiting.
		request.accept(new RequestCallbackAdapter<ApiResponse>() {
			@Override
			public void onSuccess(ApiResponse response, RequestState state) {
				reply = response;
			}
		});
		await(() -> reply != null);
		return reply;
	}

	@Test
	public void savedProductComesBackInTheList() throws Exception {
		StallsServiceImpl service = StallsServiceImpl.getInstance(RuntimeEnvironment.getApplication());
		// The login reply's data string is the token, set on the user so the later requests are
		// authorised.
		service.getUser()._TOKEN = call(cb -> service.login(StubServer.SEED_ACCOUNT, StubServer.SEED_CODE, 0, cb))
				.json.getString("data");
		// The nanoTime suffix makes the title unique between runs, so the checked product cannot
		// be an older one.
		String title = "T-shirt " + System.nanoTime();

		ApiResponse saved = call(cb -> service.publishProduct("", 0, Arrays.asList(11), 50, 0, "件", title, "cotton",
				new String[] { "new" }, Arrays.asList(new QuantityPriceBean(10, 9.5)), new ArrayList<AttributeBean>(),
				new ArrayList<PictureAdapterBean>(), new ArrayList<PictureAdapterBean>(), 0, cb));
		List<ProductAdapterBean> products = ProductAdapterBean.parseProductList(call(cb -> service.listProducts(1, cb)).dataList);

		assertTrue(saved.isSuccess());
		// The newest product is first on page 1, and the save reply's data is its SKU.
		assertEquals(saved.json.getString("data"), products.get(0).mSKU);
		assertEquals(title, products.get(0).mProductTitle);
		assertEquals(9.5, products.get(0).mQuantityPrices.get(0).price, 0);
	}

	@Test
	public void wrongActivationCodeIsRefusedWithItsCode() {
		StallsServiceImpl service = StallsServiceImpl.getInstance(RuntimeEnvironment.getApplication());
		String account = "13700000001";
		assertTrue(call(cb -> service.sendActiveCode(account, cb)).isSuccess());
		// Picks a six-digit code that is never the one the server issued for the account.
		String wrong = server.activationCode(account).equals("000000") ? "111111" : "000000";

		ApiResponse response = call(cb -> service.login(account, wrong, 0, cb));

		assertFalse(response.isSuccess());
		assertEquals(100002, response.code);
	}
}
