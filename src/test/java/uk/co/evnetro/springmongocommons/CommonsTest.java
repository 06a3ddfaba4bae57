/*
 * Tests the user repository against an in-memory MongoDB server, and tests link building by the
 * resource assembler. The test class serves as the Spring configuration, the root for the
 * repository scan, the assembler and the controller the links point to. The repository test builds
 * its own context, so a fresh in-memory server and an empty "test" database back it.
 */
package uk.co.evnetro.springmongocommons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.mongodb.MongoClient;
import com.mongodb.ServerAddress;
import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;
import org.junit.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.context.annotation.Bean;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.repository.config.EnableMongoRepositories;
import org.springframework.hateoas.ResourceSupport;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.security.core.authority.AuthorityUtils;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;
import uk.co.evnetro.springmongocommons.mvc.resources.DomainResourceAssemblerSupport;
import uk.co.evnetro.springmongocommons.security.Roles;
import uk.co.evnetro.springmongocommons.security.User;
import uk.co.evnetro.springmongocommons.security.UserRepository;

/**
 * When this class is loaded as the context configuration, repository interfaces are found from
 * UserRepository's package.
 */
@EnableMongoRepositories(basePackageClasses = UserRepository.class)
public class CommonsTest extends DomainResourceAssemblerSupport<User, ResourceSupport> {

    public CommonsTest() {
        // Passing this class as the controller makes generated links resolve against it, and with
        // no request mapping on it, ids sit directly under the host root.
        super(CommonsTest.class, ResourceSupport.class);
    }

    @Bean
    public MongoTemplate mongoTemplate() {
        // bind() starts the in-memory server on a local port and returns its address, and the
        // driver then connects to that address.
        return new MongoTemplate(new MongoClient(new ServerAddress(new MongoServer(new MemoryBackend()).bind())), "test");
    }

    @Override
    public ResourceSupport toResource(User user) {
        // The username becomes the id segment of the self link, so user "ann" gets a link ending
        // in "/ann".
        return createResourceWithId(user.getUsername(), user);
    }

    @Override
    public User toDomain(ResourceSupport resource, User domain) {
        // The resource's contents are ignored, and the given domain object comes back unchanged.
        return domain;
    }

    @Test
    public void usersAndPasswordChange() {
        // Building the context from this class registers mongoTemplate and generates the
        // UserRepository implementation that uses it.
        UserRepository users = new AnnotationConfigApplicationContext(CommonsTest.class).getBean(UserRepository.class);
        users.save(new User("ann", "old", AuthorityUtils.createAuthorityList("ROLE_" + Roles.USER)));
        // Authorities saved with the "ROLE_" prefix must come back the same after the round trip
        // through MongoDB.
        assertEquals("[ROLE_USER]", users.findByUsername("ann").getAuthorities().toString());
        // A wrong current password gives false and leaves "old" in place, so the next call can
        // still succeed.
        assertFalse(users.changePassword("wrong", "new", "ann"));
        assertTrue(users.changePassword("old", "new", "ann"));
        assertEquals("new", users.findByUsername("ann").getPassword());
    }

    @Test
    public void assemblerLinksToController() {
        RequestContextHolder.setRequestAttributes(new ServletRequestAttributes(new MockHttpServletRequest()));
        assertEquals("http://localhost/ann", toResource(new User("ann", "pw", AuthorityUtils.NO_AUTHORITIES)).getId().getHref());
    }
}
