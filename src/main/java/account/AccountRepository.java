package account;

/**
 * The account data source of the settings page's view model; the page asks nothing of it yet.
 */
public class AccountRepository {
}
